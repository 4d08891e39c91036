/*
 * Tests for RSAConfig.Builder. One checks that a config builds from a merchant id, a private key,
 * a merchant serial and a platform certificate, given either as PEM text or as a file path. The
 * other checks that the build fails with NullPointerException when any one of these four is left
 * out. Keys and the certificate come from classpath resources under /wechatpay/.
 */
package com.wechat.pay.java.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class RSAConfigTest {
    /**
     * Returns the resource as UTF-8 text. A missing resource gives a null stream, so readAllBytes
     * fails with NullPointerException.
     */
    private static String resource(String name) throws Exception {
        try (InputStream in = RSAConfigTest.class.getResourceAsStream("/wechatpay/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static RSAConfig.Builder merchant() throws Exception {
        return new RSAConfig.Builder().merchantId("1900000001").privateKey(resource("merchant_key.pem"))
                .merchantSerialNumber("5157F09EFDC096DE15EBE81A47057A72");
    }

    /**
     * Computes the expected serial independently as upper-case hex. For example, a serial of 255
     * gives FF; toString(16) writes no leading zeros.
     */
    private static String serial(String pem) throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
        return cert.getSerialNumber().toString(16).toUpperCase();
    }

    @Test
    public void readsCertificateFromPemTextAndFromPath() throws Exception {
        String pem = resource("platform_cert.pem");
        RSAConfig fromText = merchant().wechatPayCertificates(pem).build();
        // The encryptor must report the platform certificate's serial, not the merchant serial set
        // in merchant().
        assertEquals(serial(pem), fromText.createEncryptor().getWechatpaySerial());

        String path = new File(RSAConfigTest.class.getResource("/wechatpay/platform_cert.pem").toURI()).getPath();
        RSAConfig fromPath = merchant().wechatPayCertificatesFromPath(path).build();
        assertEquals(serial(pem), fromPath.createEncryptor().getWechatpaySerial());
    }

    @Test
    public void refusesAMissingField() throws Exception {
        String pem = resource("platform_cert.pem");
        // merchant() sets no certificate, so this case covers that field. The next three each drop
        // one of merchant id, private key and merchant serial.
        assertThrows(NullPointerException.class, () -> merchant().build());
        assertThrows(NullPointerException.class, () -> new RSAConfig.Builder().privateKey(resource("merchant_key.pem"))
                .merchantSerialNumber("1").wechatPayCertificates(pem).build());
        assertThrows(NullPointerException.class, () -> new RSAConfig.Builder().merchantId("1")
                .merchantSerialNumber("1").wechatPayCertificates(pem).build());
        assertThrows(NullPointerException.class, () -> new RSAConfig.Builder().merchantId("1")
                .privateKey(resource("merchant_key.pem")).wechatPayCertificates(pem).build());
    }
}
