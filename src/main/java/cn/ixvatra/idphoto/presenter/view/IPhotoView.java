package cn.ixvatra.idphoto.presenter.view;

/**
 * Photo callback; success gives the request type, failure code and message.
 */
public interface IPhotoView {

    void success(int type);
    void failed(int code,String msg);

}
