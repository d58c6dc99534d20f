/*
 * A check box that reads an optional button tint and a flag from its styled attributes. When the
 * flag is set and no tint is present on attach, it builds a four-state tint list from three theme
 * color attributes, caches it, and applies it. setUseMaterialThemeColors switches the theme tint
 * on, or clears any tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** A check box that can tint its button with colors resolved from the theme. */
public class MaterialCheckBox extends BaseCheckBox {

  /**
   * ColorStateList uses the first set that matches, so this order decides the color. Rows are
   * enabled-checked, enabled-unchecked, disabled-checked and disabled-unchecked, and a negated
   * attribute means the state is absent. The colors array below is filled by the same indices.
   */
  public static final int[][] CHECKED_STATE_SETS =
      new int[][] {
          new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
          new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
          new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
          new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
      };

  public ColorStateList materialThemeColorsTintList;
  public boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(ThemeOverlayWrapper.wrap(context, attrs, 2130903704, 2131821281), attrs, 2130903704);
    Context context2 = getContext();
    TypedArray obtainStyledAttributes =
        AttributeHelper.obtainStyledAttributes(
            context2, attrs, StyleableIds.switchCompatAttrs, 2130903704, 2131821281);
    // A tint at index 0 is applied directly. This is what makes onAttachedToWindow skip the theme
    // tint later.
    if (obtainStyledAttributes.hasValue(0)) {
      ColorStateList buttonTint = Strings.getColorStateList(context2, obtainStyledAttributes, 0);
      CompatUtils.setButtonTintList(this, buttonTint);
    }
    useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
    // The attributes are recycled after both values have been read.
    obtainStyledAttributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once per view on first use and cached; later calls reuse the same list.
    if (materialThemeColorsTintList == null) {
      int checkedColor = Strings.resolveColorAttr(this, 2130903226);
      int uncheckedColor = Strings.resolveColorAttr(this, 2130903235);
      int surfaceColor = Strings.resolveColorAttr(this, 2130903243);
      int[][] checkedStateSets = CHECKED_STATE_SETS;
      int[] colors = new int[checkedStateSets.length];
      // Only the enabled-checked state uses the checked color, at ratio 1.0. The enabled-unchecked
      // state uses the unchecked color at 0.54, and both disabled states use the unchecked color
      // at 0.38.
      colors[0] = Strings.blendColors(surfaceColor, checkedColor, 1.0f);
      colors[1] = Strings.blendColors(surfaceColor, uncheckedColor, 0.54f);
      colors[2] = Strings.blendColors(surfaceColor, uncheckedColor, 0.38f);
      colors[3] = Strings.blendColors(surfaceColor, uncheckedColor, 0.38f);
      materialThemeColorsTintList = new ColorStateList(checkedStateSets, colors);
    }
    return materialThemeColorsTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint already present, such as one given in the attributes, takes precedence over the theme
    // tint.
    if (useMaterialThemeColors && CompatUtils.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompatUtils.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing false clears every button tint, including one set from the attributes.
      CompatUtils.setButtonTintList(this, null);
    }
  }
}
