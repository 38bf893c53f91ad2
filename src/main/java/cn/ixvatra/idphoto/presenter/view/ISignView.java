/*
 * Result callback: success gets a code plus any payload; failed gets a message.
 */
package cn.ixvatra.idphoto.presenter.view;

public interface ISignView {

    void success(int code,Object data);
    void failed(String msg);

}
