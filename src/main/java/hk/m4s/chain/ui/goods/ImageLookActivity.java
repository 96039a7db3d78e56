/*
 * Full-screen image viewer. It turns the "imgUrl" string array extra into the static images list
 * and shows those images in a Banner that does not advance by itself; tapping an image closes the
 * activity.
 */
package hk.m4s.chain.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import hk.m4s.chain.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageLookActivity extends Activity implements OnBannerListener {
    private Banner banner;
    /**
     * This list is static and replaced on each onCreate, so it holds the URLs of the most recently
     * opened viewer.
     */
    public static List<?> images=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_look);



        // Arrays.asList throws a NullPointerException if the intent has no "imgUrl" array.
        List<String> url =Arrays.asList(getIntent().getStringArrayExtra("imgUrl")) ;
        images=new ArrayList<>(url);
        banner = (Banner) findViewById(R.id.banner);

        //设置轮播是否自动播放
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(3500);
        //指示器居中
        banner.setIndicatorGravity(6);
        //设置点击事件
        banner.setOnBannerListener(this);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网络地址
        banner.setImages(images);
        //设置轮播
        banner.start();
        // Called after start, together with isAutoPlay(false), so the delay set above never makes
        // slides advance.
        banner.stopAutoPlay();


    }

    /**
     * Either the top or bottom area closes the viewer; ids not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_layout:
                finish();
                break;
            case R.id.bottom_layout:
                finish();
                break;

        }
    }

    @Override
    public void OnBannerClick(int position) {
        finish();
    }


    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each entry is a URL string passed straight to Glide.
            Glide.with(context).load(path).into(imageView);
        }
    }

}
