/*
 * Base class for providers: its IDataProvider methods do nothing or return null by default, and
 * each subclass supplies the entity manager.
 */
package com.evrarel.sharephone.provider.base;

import com.tcl.framework.db.EntityManager;

import java.util.List;

public abstract class BaseProvider<T> implements IDataProvider<T> {

    /**
     * Calls the subclass's entityManagerFactory before the subclass's field initializers and
     * constructor body run, so that method must not rely on subclass state.
     */
    protected EntityManager<T> dbMananger = entityManagerFactory();
    
    public static final int DB_VERSION = 3;
    public static final int TB_VERSION = 3;
    public static final String DB_ACCOUNT = "db_wallpaper";
    
    @Override
    public void saveOrUpdate(T data) {
        
    }

    @Override
    public List<T> getAllData() {
        return null;
    }

    @Override
    public void deleteById(String id) {
        
    }

    @Override
    public T getDataById(String id) {
        
        return null;
    }

    @Override
    public void saveOrUpdateAll(List<T> dataList) {
        
    }

    @Override
    public void deleteAll() {
        
    }
    protected abstract EntityManager<T> entityManagerFactory();
    
}
