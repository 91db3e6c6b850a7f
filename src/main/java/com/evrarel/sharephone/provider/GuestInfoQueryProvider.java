/*
 * Stores GuestInfoModel records in table t_accounts_query through the framework entity manager,
 * and adds deletes that match one column by equality. BaseProvider's constructor calls
 * entityManagerFactory, which fills the entityManager field that every other method uses.
 */
package com.evrarel.sharephone.provider;

import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.base.BaseProvider;
import com.tcl.framework.db.EntityManager;
import com.tcl.framework.db.EntityManagerFactory;
import com.tcl.framework.db.sqlite.WhereBuilder;

import java.util.List;

public class GuestInfoQueryProvider extends BaseProvider<GuestInfoModel> {
	public static final String TABLE = "t_accounts_query";

	/**
	 * Assigned during the superclass constructor, so this field needs no initializer; an
	 * initializer here would run afterwards and overwrite the value.
	 */
	EntityManager<GuestInfoModel> entityManager;

	@Override
	public void saveOrUpdate(GuestInfoModel data) {
		entityManager.saveOrUpdate(data);
	}

	@Override
	public List<GuestInfoModel> getAllData() {
		return entityManager.findAll();
	}

	@Override
	public void deleteById(String id) {
		super.deleteById(id);
	}

	@Override
	public GuestInfoModel getDataById(String id) {
		return entityManager.findById(id);
	}

	@Override
	public void saveOrUpdateAll(List<GuestInfoModel> dataList) {
		entityManager.saveOrUpdateAll(dataList);
	}

	@Override
	public void deleteAll() {
		entityManager.deleteAll();
	}

	@Override
	protected EntityManager<GuestInfoModel> entityManagerFactory() {
		// Same database version and name as LockStatusProvider; only the table differs.
		entityManager = EntityManagerFactory.getInstance(
				AgentApplication.getCurrent(), DB_VERSION, DB_ACCOUNT, null,
				null).getEntityManager(GuestInfoModel.class, TABLE);
		return entityManager;

	}

	public void deleteByNickName(String nickName) {
		// Builds the single condition nickName = value, so every row with that nick name is
		// deleted, not just one.
		WhereBuilder b = WhereBuilder.create();
		b.and("nickName", "=", nickName);
		entityManager.delete(b);
	}

	public void deleteByGuestName(String guestName) {
		WhereBuilder b = WhereBuilder.create();
		b.and("accountName", "=", guestName);
		entityManager.delete(b);
	}

	public void deleteByGuestID(String guestID) {
		WhereBuilder b = WhereBuilder.create();
		b.and("id", "=", guestID);
		entityManager.delete(b);
	}
}
