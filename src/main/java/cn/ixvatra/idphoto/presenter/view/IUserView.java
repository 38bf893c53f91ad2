/*
 * UserPresenter's callback: success gets a Bitmap, list, Integer or null.
 */
package cn.ixvatra.idphoto.presenter.view;

public interface IUserView {

    void success(Object obj);
    void failed(String msg);

}
