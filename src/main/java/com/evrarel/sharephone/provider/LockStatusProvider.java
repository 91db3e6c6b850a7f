/*
 * Stores LockMarkModel records in table t_lock_query, passing saves, lookups and bulk deletes
 * straight to the entity manager. entityManagerFactory runs from BaseProvider's constructor and
 * sets the entityManager field, so the other methods depend on construction having finished.
 */
package com.evrarel.sharephone.provider;

import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.provider.base.BaseProvider;
import com.tcl.framework.db.EntityManager;
import com.tcl.framework.db.EntityManagerFactory;

import java.util.List;

public class LockStatusProvider extends BaseProvider<LockMarkModel> {
    public static final String TABLE = "t_lock_query";

    /**
     * Has no initializer, so the value set while the superclass is being constructed survives.
     */
    EntityManager<LockMarkModel> entityManager;

    @Override
    public void saveOrUpdate(LockMarkModel data) {
        entityManager.saveOrUpdate(data);
    }

    @Override
    public List<LockMarkModel> getAllData() {
        return entityManager.findAll();
    }

    @Override
    public void deleteById(String id) {
        super.deleteById(id);
    }

    @Override
    public LockMarkModel getDataById(String id) {
        return entityManager.findById(id);
    }

    @Override
    public void saveOrUpdateAll(List<LockMarkModel> dataList) {
        entityManager.saveOrUpdateAll(dataList);
    }

    @Override
    public void deleteAll() {
        entityManager.deleteAll();
    }

    @Override
    protected EntityManager<LockMarkModel> entityManagerFactory() {
        // Uses the same database version and name as GuestInfoQueryProvider; only the entity class
        // and the table differ.
        entityManager = EntityManagerFactory.getInstance(AgentApplication.getCurrent(), DB_VERSION, DB_ACCOUNT, null, null).getEntityManager(LockMarkModel.class,
                TABLE);
        return entityManager;

    }
}
