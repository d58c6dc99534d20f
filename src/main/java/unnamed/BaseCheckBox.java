package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box that MaterialCheckBox builds on: appcompat's, which tints its button.
 */
public class BaseCheckBox extends AppCompatCheckBox {

    public BaseCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
