/*
 * Callback contract with three operations that DataUtil forwards its static calls to.
 */
package cn.ixvatra.idphoto.bat.dataInterface;

public interface DataInterface {
    void setCid(String cid);
    void deleteID(int id);
    void changeBack(String path);
}
