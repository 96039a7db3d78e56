package dalrevel.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import hk.m4s.chain.R;

/**
 * Base screen: a header bar (back, title, right-hand actions) over the screen's own layout, which
 * baseSetContentView inflates under it. The optional header controls are hidden until asked for.
 * Also owns the screen's TakePhoto, whose results arrive in takeSuccess / takeFail / takeCancel.
 * (No onClick(View) here: the screens declare their own for android:onClick.)
 */
public class BaseAc extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private View header;
    private TextView title;
    private View back;
    private TextView right;
    private View turnOff;
    private View deleteFoot;
    private View addBank;
    private View car;
    private TextView goClose;
    private ViewGroup content;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.dalrevel_base);
        header = findViewById(R.id.base_header);
        title = (TextView) findViewById(R.id.base_title);
        back = findViewById(R.id.base_back);
        right = (TextView) findViewById(R.id.base_right);
        turnOff = findViewById(R.id.base_turn_off);
        deleteFoot = findViewById(R.id.base_delete_foot);
        addBank = findViewById(R.id.base_add_bank);
        car = findViewById(R.id.base_car);
        goClose = (TextView) findViewById(R.id.base_go_close);
        content = (ViewGroup) findViewById(R.id.base_content);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        back.setOnClickListener(close);
        goClose.setOnClickListener(close);
    }

    /** Inflates the screen's layout under the header. */
    public void baseSetContentView(int layoutResId) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResId, content, true);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /** Shows the back control; it finishes the screen. */
    public void showGoBackBtn() {
        back.setVisibility(View.VISIBLE);
    }

    /** Same as showGoBackBtn. */
    public void showGoBackBtns() {
        back.setVisibility(View.VISIBLE);
    }

    public void hiddenHeader() {
        header.setVisibility(View.GONE);
    }

    /** The right-hand text action, hidden until made visible. */
    public TextView getRight() {
        return right;
    }

    /** Sets the right-hand text and shows it. */
    public void setRightText(String text) {
        right.setText(text);
        right.setVisibility(View.VISIBLE);
    }

    /** The "transfer" action, hidden until made visible. */
    public View getTurnOff() {
        return turnOff;
    }

    public void showTurnOff() {
        turnOff.setVisibility(View.VISIBLE);
    }

    /** The "edit" action of the browsing history, hidden until made visible. */
    public View getDeleteFootBtn() {
        return deleteFoot;
    }

    /** The "add card" action, hidden until made visible. */
    public View getAddBank() {
        return addBank;
    }

    /** The cart action, hidden until made visible. */
    public View getCarBtn() {
        return car;
    }

    /** The close text on the left, hidden until showGoCloseBtns; it finishes the screen. */
    public TextView getGoCloseBtns() {
        return goClose;
    }

    public void showGoCloseBtns() {
        goClose.setVisibility(View.VISIBLE);
    }

    /** Hides the given views; nulls are skipped. */
    public void gone(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /** Shows the given views; nulls are skipped. */
    public void visible(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /** This screen's photo picker; its results come to takeSuccess / takeFail / takeCancel. */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
