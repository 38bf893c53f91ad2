/*
 * Looks up QuestionFragment's five question rows and five answer layouts in its inflated view, and
 * nulls them on unbind. The ids must match the fragment's @BindView annotations. A missing id, or
 * a view of another type, makes the constructor fail with the field named in the message.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.layout.ExpandableLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    /**
     * target is kept so that unbind can later clear the same fragment's fields; each row is looked
     * up next to its own layout.
     */
    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;

        target.question1 = Utils.findRequiredViewAsType(source, R.id.question1, "field 'question1'", SuperTextView.class);
        target.question1Layout = Utils.findRequiredViewAsType(source, R.id.question1Layout, "field 'question1Layout'", ExpandableLayout.class);
        target.question2 = Utils.findRequiredViewAsType(source, R.id.question2, "field 'question2'", SuperTextView.class);
        target.question2Layout = Utils.findRequiredViewAsType(source, R.id.question2Layout, "field 'question2Layout'", ExpandableLayout.class);
        target.question3 = Utils.findRequiredViewAsType(source, R.id.question3, "field 'question3'", SuperTextView.class);
        target.question3Layout = Utils.findRequiredViewAsType(source, R.id.question3Layout, "field 'question3Layout'", ExpandableLayout.class);
        target.question4 = Utils.findRequiredViewAsType(source, R.id.question4, "field 'question4'", SuperTextView.class);
        target.question4Layout = Utils.findRequiredViewAsType(source, R.id.question4Layout, "field 'question4Layout'", ExpandableLayout.class);
        target.question5 = Utils.findRequiredViewAsType(source, R.id.question5, "field 'question5'", SuperTextView.class);
        target.question5Layout = Utils.findRequiredViewAsType(source, R.id.question5Layout, "field 'question5Layout'", ExpandableLayout.class);
    }

    @Override
    public void unbind() {
        // target is read and then nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of passing silently. Once the fields are null, the
        // fragment's listeners skip their work through their null checks.
        QuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.question1 = null;
        target.question1Layout = null;
        target.question2 = null;
        target.question2Layout = null;
        target.question3 = null;
        target.question3Layout = null;
        target.question4 = null;
        target.question4Layout = null;
        target.question5 = null;
        target.question5Layout = null;
    }
}
