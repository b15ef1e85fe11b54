package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantelio.app.b.ui.view.RoundImageView;

/** The views of the Mine tab (fragment_mine); MineFragment fills it after inflating. */
public final class FragmentMineBinding {
    public RoundImageView imageAvatar;
    public LinearLayout menuAboutUs;
    public LinearLayout menuCustomerService;
    public LinearLayout menuPrivacyPolicy;
    public LinearLayout menuServiceContract;
    public LinearLayout menuSetting;
    public TextView textView;
    public TextView textAge;
    public TextView textNickName;
}
