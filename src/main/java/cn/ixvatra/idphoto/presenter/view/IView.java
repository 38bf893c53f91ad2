/*
 * Result callback: success gets an Integer code and string data.
 */
package cn.ixvatra.idphoto.presenter.view;

public interface IView {

    void success(Integer code,String data);
    void failed(String msg);

}
