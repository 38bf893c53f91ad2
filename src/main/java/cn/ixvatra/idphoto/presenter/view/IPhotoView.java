package cn.ixvatra.idphoto.presenter.view;

/**
 * Photo callback; success gives an id, failure code and message.
 */
public interface IPhotoView {

    void success(int id);
    void failed(int code,String msg);

}
