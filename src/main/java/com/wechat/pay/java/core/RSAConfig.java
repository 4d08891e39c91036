/*
 * Builds a WeChat Pay RSA configuration from a merchant id, private key, merchant serial number
 * and WeChat Pay platform certificates. The certificates are parsed from PEM strings or PEM file
 * paths, then wrapped in an in-memory provider at build time, while the other fields come from the
 * inherited builder.
 */
package com.wechat.pay.java.core;

import com.wechat.pay.java.core.certificate.CertificateProvider;
import com.wechat.pay.java.core.certificate.InMemoryCertificateProvider;
import com.wechat.pay.java.core.util.PemUtil;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RSAConfig
        extends AbstractRSAConfig {

    private RSAConfig(String merchantId, PrivateKey privateKey, String merchantSerialNumber,
                      CertificateProvider wechatPayCertificates) {
        super(merchantId, privateKey, merchantSerialNumber, wechatPayCertificates);
    }

    /**
     * 构建RsaConfig
     */
    public static class Builder extends AbstractRSAConfigBuilder<RSAConfig.Builder> {

        /**
         * Replaced wholesale by whichever certificate method ran last; stays null until one of
         * them is called.
         */
        private List<X509Certificate> wechatPayCertificates;

        /**
         * 构造器
         *
         * @param pemStrings wechatpay证书字符串
         * @return Builder
         */
        public RSAConfig.Builder wechatPayCertificates(String... pemStrings) {
            wechatPayCertificates = new ArrayList<>();
            for (final String pemString : pemStrings) {
                // Certificates that parse to null are skipped, so input where every entry fails
                // leaves an empty list.
                X509Certificate x509Certificate = PemUtil.loadX509FromString(pemString);
                if (x509Certificate != null) {
                    wechatPayCertificates.add(x509Certificate);
                }
            }
            return this;
        }

        /**
         * 构造器
         *
         * @param pemPaths wechatpay证书文件路径
         * @return Builder
         */
        public RSAConfig.Builder wechatPayCertificatesFromPath(String... pemPaths) {
            wechatPayCertificates = new ArrayList<>();
            for (final String pemPath : pemPaths) {
                X509Certificate x509Certificate = PemUtil.loadX509FromPath(pemPath);
                if (x509Certificate != null) {
                    wechatPayCertificates.add(x509Certificate);
                }
            }
            return this;
        }

        public RSAConfig build() {
            // Any unset field, including the certificates, makes requireNonNull throw
            // NullPointerException before the config is created.
            return new RSAConfig(Objects.requireNonNull(merchantId),
                                Objects.requireNonNull(privateKey),
                                Objects.requireNonNull(merchantSerialNumber),
                                new InMemoryCertificateProvider(Objects.requireNonNull(wechatPayCertificates)));
        }


        @Override
        protected RSAConfig.Builder self() {
            return this;
        }
    }
}
