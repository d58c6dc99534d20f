/*
 * Shows ProfileSetting items as edit-text, switch or plain-text rows, chosen by each item's type,
 * and writes user input back into the items. Each row's label is a string looked up through the
 * app-wide PanelConfigParser, keyed by the item's name. The adapter registers itself as listener
 * on the views it creates. Through the view's tag, which onBindViewHolder sets to the bound item,
 * it finds the setting to update. Changes therefore land in ProfileSetting.value in place, without
 * any separate save step inside this class.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.calvaza.app.R;

/**
 * Adapter responsible for managing profile settings data.
 */
public class ProfileSettingsAdapter extends
        RecyclerView.Adapter<ProfileSettingsAdapter.BaseSettingViewHolder>
        implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, View.OnKeyListener {

    /**
     * Starts empty; the adapter never adds or removes items itself.
     */
    public final List<ProfileSetting> items;

    public ProfileSettingsAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // type must be 0, 1 or 2, because onCreateViewHolder throws for any other value.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseSettingViewHolder holder, int i) {

        ProfileSetting item = items.get(i);
        // The key is built from the fixed prefix, item.name and the .text.content suffix through
        // the Strings helpers.
        String key = Strings.appendAndBuild(Strings.newBuilder("template.rmngp.menu.screen.user.settings."), item.name, ".text.content");

        // AppContext.instance must be a PanelConfigParser, or this cast throws ClassCastException.
        String label = ((PanelConfigParser) AppContext.instance).getString(key);

        if (holder instanceof EditTextViewHolder) {
            EditTextViewHolder edh = (EditTextViewHolder) holder;
            edh.input.setHint(label);
            // The tag links the input to this item so the focus and key listeners write into it;
            // rebinding a recycled holder replaces the tag.
            edh.input.setTag(item);
            edh.input.setText(item.getText());
        }

        else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder svh = (SwitchViewHolder) holder;
            svh.label.setText(label);
            // The tag is set before setChecked because setChecked fires onCheckedChanged, which
            // writes into whichever item the tag names. Setting it later would copy this item's
            // state into the previously bound item.
            svh.toggle.setTag(item);
            svh.toggle.setChecked(item.isChecked());
        }

        else if (holder instanceof TextViewHolder) {
            TextViewHolder tvh = (TextViewHolder) holder;
            tvh.label.setText(label);
            // Text rows get only a shared click listener and no tag, so their items are never
            // updated here.
            tvh.label.setOnClickListener(ClickListeners.LISTENER);
        }
    }

    @Override
    public BaseSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        BaseSettingViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 is the edit-text row; the adapter listens for focus, editor actions and keys on
        // its input.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.main_dynamic_menu_profile_settings_list_item_edit_text, parent, false);
            vh = new EditTextViewHolder(view);

            EditTextViewHolder evh = (EditTextViewHolder) vh;
            evh.input.setOnFocusChangeListener(this);
            evh.input.setOnEditorActionListener(this);
            evh.input.setOnKeyListener(this);
        }

        else if (viewType == 1) {
            // Type 1 is the switch row; the adapter listens for check changes.
            view = inflater.inflate(R.layout.main_dynamic_menu_profile_settings_list_item_switch, parent, false);
            vh = new SwitchViewHolder(view);
            SwitchViewHolder svh = (SwitchViewHolder) vh;
            svh.toggle.setOnCheckedChangeListener(this);
        }

        else if (viewType == 2) {
            // Type 2 is the plain text row, with no listeners from the adapter.
            view = inflater.inflate(R.layout.main_dynamic_menu_profile_settings_list_item_text_view, parent, false);
            vh = new TextViewHolder(view);
        }

        else {
            // Any other type fails here, when the holder is created.
            throw new RuntimeException("invalid profile settings view type...");
        }

        return vh;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Views without a ProfileSetting tag are ignored.
        if (buttonView.getTag() instanceof ProfileSetting) {
            ProfileSetting setting = (ProfileSetting) buttonView.getTag();
            // value takes a Boolean here and a String for edit texts, so its declared type must
            // accept both.
            setting.value = isChecked;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // on "next", when a view lies below, the action is consumed only if this view cannot take focus
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Looks for a view below before trying to move focus.
            View nextView = v.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
                return !v.requestFocus(View.FOCUS_FORWARD);
            }
        }

        // For any other action, or when nothing lies below, returns false so the editor's default
        // handling runs.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Copies the text both when focus is gained and when it is lost, since hasFocus is not
        // checked.
        if (v instanceof EditText && v.getTag() instanceof ProfileSetting) {
            ProfileSetting setting = (ProfileSetting) v.getTag();
            setting.value = ((EditText) v).getText().toString();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v instanceof EditText && v.getTag() instanceof ProfileSetting) {
            ProfileSetting setting = (ProfileSetting) v.getTag();
            // Runs for each key event the listener receives, before the EditText handles it. The
            // text saved on key down therefore lacks that key, and the key up captures it.
            // Returning false leaves the key to the EditText.
            setting.value = ((EditText) v).getText().toString();
        }
        return false;
    }

    /**
     * Common type that lets onCreateViewHolder return any of the three holders.
     */
    public static class BaseSettingViewHolder extends RecyclerView.ViewHolder {
        public BaseSettingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EditTextViewHolder extends BaseSettingViewHolder {
        public final EditText input;
        public EditTextViewHolder(View parent) {
            super(parent);
            // The layout must contain a view with id android.R.id.text1; input is null otherwise.
            input = parent.findViewById(android.R.id.text1);
        }
    }

    public static class SwitchViewHolder extends BaseSettingViewHolder {
        public final TextView label;
        public final SwitchCompat toggle;
        public SwitchViewHolder(View parent) {
            super(parent);
            label  = parent.findViewById(android.R.id.text1);
            // The switch is found by the themeToggle id inside the switch row layout.
            toggle = parent.findViewById(R.id.themeToggle);
        }
    }

    public static class TextViewHolder extends BaseSettingViewHolder {
        public final TextView label;
        public TextViewHolder(View parent) {
            super(parent);
            label  = parent.findViewById(android.R.id.text1);
        }
    }
}
