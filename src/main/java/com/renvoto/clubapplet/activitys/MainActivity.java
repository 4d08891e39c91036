/*
 * Main screen that hosts four fragments in a ViewPager and keeps them in step with a
 * BottomNavigationView: tapping a menu item sets the page, and a page change checks the matching
 * menu item. An int extra, fragid, can pick the starting page. On creation it also asks the server
 * for the current version. When the installed version name differs from the server's code, it
 * starts DownloadService with the download URL and shows a toast.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.adapter.ViewPagerAdapter;
import com.renvoto.clubapplet.model.Versions;
import com.renvoto.clubapplet.network.DownloadService;
import com.renvoto.clubapplet.network.HttpResult;
import com.renvoto.clubapplet.network.MainClient;
import com.renvoto.clubapplet.network.ObjectCallBack;
import com.renvoto.clubapplet.utils.BottomNavigationViewHelper;
import com.renvoto.clubapplet.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private ViewPagerAdapter viewPagerAdapter;
    private BottomNavigationView bottomNavigationView ;
    private ViewPager viewPager;
    private long isLogin;
    /**
     * Last checked menu item; it stays null until the first selection, and onPageSelected handles
     * that case by unchecking item 0.
     */
    private MenuItem menuItem;
    protected SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initCommon();
        // -1 is the default when no fragid extra is present and means stay on the first page. This
        // is read after initCommon, so the adapter and fragment list already exist.
        int fraid = getIntent().getIntExtra("fragid", -1);
        if(fraid!=-1){
            viewPager.setCurrentItem(fraid);
        }
        getVersion();
    }
    private void getVersion(){
        String url = "/android/versions/getVersions";
        MainClient<Versions> versionsMainClient = new MainClient<>(this);
        versionsMainClient.getByAsyn(url, null, new ObjectCallBack<Versions>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(HttpResult<Versions> data) {
                Versions versions = data.getData();
                // Stops on any non-200 status or missing data, so neither case starts a download.
                if (data.getStatus() != 200 || versions == null) {
                    return;
                }
                String code = versions.getCode();
                // This is plain string equality, not an ordering, so any difference starts the
                // download. Example: installed 1.0.2 with server code 1.0.3 downloads, and so
                // would server code 1.0.1. If getAppVersionName returns an empty string, any
                // non-empty server code also differs.
                if(!TextUtils.equals(getAppVersionName(),code)){
                    Intent intent = new Intent(MainActivity.this, DownloadService.class);
                    // The service receives the resource base from Config joined with the path
                    // taken from the response.
                    intent.putExtra("url", Config.SERVER_RESOURCE+ versions.getPath());
                    startService(intent);
                    Toast.makeText(MainActivity.this, "发现新版本后台更新下载中...",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    private void initView() {
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        viewPager = findViewById(R.id.main_view);
    }
    private void initCommon() {
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        viewPager.setScrollContainer(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previously checked item; before any selection menuItem is null, so
                // item 0 is unchecked instead.
                if (menuItem != null){
                    menuItem.setChecked(false);
                }else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                // position is used as a menu index, so the menu order must match the fragment list
                // order set up below.
                menuItem = bottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        //设置各个页面
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(MaitechanFragment.newInstance());
        fragments.add(ShoppingCarFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        viewPagerAdapter.setList(fragments);

    }
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Remembering the tapped item lets onPageSelected uncheck it on the next page change.
            menuItem = item;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_maitechan:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_shoppingcar:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.navigation_me:
                    viewPager.setCurrentItem(3);
                    return true;
            }
            // Unknown ids return false, so BottomNavigationView does not show that item as
            // selected.
            return false;
        }
    };
    /**
     * Returns the installed versionName, or an empty string when the name is empty or the lookup
     * throws; the exception is only printed.
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplication().getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * Empty override: the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
