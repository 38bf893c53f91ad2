package cn.ixvatra.idphoto.presenter.view;

/**
 * Payment callback; success gives the pay string, failure code and message.
 */
public interface IPayView {

    void success(String payStr);
    void failed(int code,String msg);

}
