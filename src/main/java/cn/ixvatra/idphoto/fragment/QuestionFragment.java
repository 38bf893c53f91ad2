/*
 * Shows five fixed questions, each a SuperTextView row above an ExpandableLayout that holds its
 * answer. Clicking a row toggles its layout, and the layout's expansion listener turns the row's
 * right icon in step. The icon angle therefore follows the animation rather than the click. The
 * five pairs are wired the same way, so a new question needs its own pair of bound fields and both
 * listeners.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.layout.ExpandableLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

@Page(anim = CoreAnim.none)
public class QuestionFragment extends BaseFragment {
    @Override
    protected TitleBar initTitle() {

        TitleBar titleBar = super.initTitle();
        // The title is fixed text rather than taken from shared state.
        titleBar.getCenterText().setText("常见问题");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    /**
     * Each question needs both its row and its layout; the binding class looks up all ten views
     * and fails if any of them is absent.
     */
    @BindView(R.id.question1)
    SuperTextView question1;
    @BindView(R.id.question1Layout)
    ExpandableLayout question1Layout;
    @BindView(R.id.question2)
    SuperTextView question2;
    @BindView(R.id.question2Layout)
    ExpandableLayout question2Layout;
    @BindView(R.id.question3)
    SuperTextView question3;
    @BindView(R.id.question3Layout)
    ExpandableLayout question3Layout;
    @BindView(R.id.question4)
    SuperTextView question4;
    @BindView(R.id.question4Layout)
    ExpandableLayout question4Layout;
    @BindView(R.id.question5)
    SuperTextView question5;
    @BindView(R.id.question5Layout)
    ExpandableLayout question5Layout;


    @Override
    protected void initViews() {
        // Rotation is expansionFraction times 90: 0 when collapsed, 45 degrees halfway through and
        // 90 when fully open. The null checks skip the update once unbind has cleared the fields.
        question1Layout.setOnExpansionChangedListener((expansionFraction, state) -> {
            if (question1 != null && question1.getRightIconIV() != null) {
                question1.getRightIconIV().setRotation(expansionFraction * 90);
            }
        });
        // Toggle opens a closed layout and closes an open one; the check avoids the call after the
        // binding has cleared the field.
        question1.setOnSuperTextViewClickListener(v -> {
            if (question1Layout != null) {
                question1Layout.toggle();
            }
        });

        // Same pairing as question 1, for the second row and its layout.
        question2Layout.setOnExpansionChangedListener((expansionFraction, state) -> {
            if (question2 != null && question2.getRightIconIV() != null) {
                question2.getRightIconIV().setRotation(expansionFraction * 90);
            }
        });
        question2.setOnSuperTextViewClickListener(v -> {
            if (question2Layout != null) {
                question2Layout.toggle();
            }
        });

        question3Layout.setOnExpansionChangedListener((expansionFraction, state) -> {
            if (question3 != null && question3.getRightIconIV() != null) {
                question3.getRightIconIV().setRotation(expansionFraction * 90);
            }
        });
        question3.setOnSuperTextViewClickListener(v -> {
            if (question3Layout != null) {
                question3Layout.toggle();
            }
        });

        question4Layout.setOnExpansionChangedListener((expansionFraction, state) -> {
            if (question4 != null && question4.getRightIconIV() != null) {
                question4.getRightIconIV().setRotation(expansionFraction * 90);
            }
        });
        question4.setOnSuperTextViewClickListener(v -> {
            if (question4Layout != null) {
                question4Layout.toggle();
            }
        });

        question5Layout.setOnExpansionChangedListener((expansionFraction, state) -> {
            if (question5 != null && question5.getRightIconIV() != null) {
                question5.getRightIconIV().setRotation(expansionFraction * 90);
            }
        });
        question5.setOnSuperTextViewClickListener(v -> {
            if (question5Layout != null) {
                question5Layout.toggle();
            }
        });
    }

    @OnClick({})
    public void onViewClicked(View view) {
        int id = view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
