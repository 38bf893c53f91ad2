/*
 * Static relay around one shared DataInterface. Each static method passes its argument straight to
 * that instance, and does nothing if setDataInterface has not registered one yet.
 */
package cn.ixvatra.idphoto.bat.dataInterface;

public class DataUtil {
    /**
     * Null until the first setDataInterface call. Each later call replaces it, and passing null
     * switches all forwarding off again.
     */
    private static DataInterface dataInterface;

    public static void setDataInterface(DataInterface dataInterface) {
        DataUtil.dataInterface = dataInterface;
    }
    public static void setCid(String cid){
        // Reads the field once into a local, so the null check and the call below use the same
        // instance even if it is replaced in between.
        DataInterface dataInterface = DataUtil.dataInterface;
        if(dataInterface!=null){
            dataInterface.setCid(cid);
        }
    }
    public static void deleteId(int id){
        DataInterface dataInterface = DataUtil.dataInterface;
        if(dataInterface!=null){
            dataInterface.deleteID(id);
        }
    }
    public static void changeBack(String path){
        DataInterface dataInterface = DataUtil.dataInterface;
        if(dataInterface!=null){
            dataInterface.changeBack(path);
        }
    }
}
