/*
 * Holds no bindings for MessageFragment: both constructors leave the fragment untouched and unbind
 * does nothing, so repeated calls change nothing.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class MessageFragment_ViewBinding implements Unbinder {

    @Deprecated
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this(target, source.getContext());
    }

    public MessageFragment_ViewBinding(MessageFragment target, Context context) {
    }

    @Override
    public void unbind() {
    }

}
