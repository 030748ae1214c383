/*
 * Shows a banner with an image, a title and a description taken from IScreenNotificationMgr,
 * slides it down from above, then slides it back up after four seconds and closes. Tapping the
 * banner launches the app's splash action and cancels the notification. onCreate must look up
 * contentLayout before startSlideAnimations and bindClickListener use it. The window setup at the
 * end draws the layout under a transparent navigation bar.
 */
package cm.scene2.core.newsnotification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.utils.UtilsSize;
import cm.scene2.R;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.utils.UtilsAnimator;

import com.bumptech.glide.Glide;

public class ScreenNotificationActivity extends AppCompatActivity {
    public LinearLayout contentLayout;
    public ImageView imageView;
    public TextView titleView;
    public TextView contentView;

    public IScreenNotificationMgr notificationMgr;
    public String titleText,imageUrl;

    public ObjectAnimator slideInAnimator;
    public ObjectAnimator slideOutAnimator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_notification);

        imageView = findViewById(R.id.iv_notification_img);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        LinearLayout rootLayout = findViewById(R.id.lin_root);
        contentLayout = findViewById(R.id.lin_content);

        // The same manager supplies all three texts and later cancels the notification when the
        // banner is tapped.
        notificationMgr =
                CMSceneFactory.getInstance().createInstance(IScreenNotificationMgr.class);
        imageUrl = notificationMgr.getImgUrl();
        titleText= notificationMgr.getTitleText();
        try {
            // An AssertionError from the image load is swallowed, so the texts are still set and
            // the banner still animates.
            Glide.with(this).load(imageUrl).into(imageView);
        }catch (AssertionError e){}
        titleView.setText(titleText);
        contentView.setText(notificationMgr.getDescText());
        startSlideAnimations();
        bindClickListener();
        //导航栏透明，布局延伸到系统栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // setNavigationBarColor takes effect only with this flag set and translucent
            // navigation cleared, which is why the flags are cleared first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    public final void bindClickListener() {
        contentLayout.setOnClickListener(this::onContentClicked);
    }

    private void onContentClicked(View v) {
        try {
            Intent intent = new Intent();
            // Implicit intent built from the package name, so any activity declaring
            // "<package>.action.splash" receives it; the extras tell it the launch came from this
            // notification.
            intent.setAction(getPackageName() + ".action.splash");
            intent.putExtra("intent_extra_type", "notification");
            intent.putExtra("intent_extra_scene", "pull_baidu");
            // NEW_TASK lets the target start in its own task, separate from this banner.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ignored) {
        }

        // Runs even when starting the activity threw, because that exception is swallowed, so a
        // tap always closes the banner and cancels the notification.
        finish();
        notificationMgr.cancelNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both animators are passed to UtilsAnimator.releaseAnimator, including when a tap closed
        // the banner before the delayed slide-out had run.
        UtilsAnimator.releaseAnimator(slideInAnimator);
        UtilsAnimator.releaseAnimator(slideOutAnimator);
    }

    public final void startSlideAnimations() {
        // Moves the banner from 100 dp above its place down to its laid-out position in 300 ms.
        slideInAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", UtilsSize.dpToPx(this, -100F), UtilsSize.dpToPx(this, 0F));
        slideInAnimator.setDuration(300);
        slideInAnimator.start();
        slideOutAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", UtilsSize.dpToPx(this, 0F), UtilsSize.dpToPx(this, -100F));
        slideOutAnimator.setDuration(300);
        // Both animators start together, but this delay holds the slide-out until 4000 ms, so the
        // banner leaves between 4.0 and 4.3 s and then finishes.
        slideOutAnimator.setStartDelay(4000);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        slideOutAnimator.start();
    }


}
