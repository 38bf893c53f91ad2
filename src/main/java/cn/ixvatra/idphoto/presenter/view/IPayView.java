package cn.ixvatra.idphoto.presenter.view;

/**
 * Payment callback; success gives order number, failure code and message.
 */
public interface IPayView {

    void success(String orderNo);
    void failed(int code,String msg);

}
