package com.evrarel.sharephone.provider.base;

import java.util.List;

/**
 * Callers should allow for null from getAllData and getDataById, since BaseProvider's defaults
 * return null.
 */
public interface IDataProvider<T> {

    /**
     * 保存一个实体
     * 
     * @param data
     */
    public void saveOrUpdate(T data);

    /**
     * 获取全部数据
     */
    public List<T> getAllData();

    /**
     * 删除
     * 
     * @param id
     */
    public void deleteById(String id);

    /**
     * 根据id获取数据
     * 
     * @param id
     * @return
     */
    public T getDataById(String id);

    /**
     * 批量保存数据
     * 
     * @param dataList
     */
    public void saveOrUpdateAll(List<T> dataList);

    /**
     * 删除全部
     */
    public void deleteAll();
}
