/*
 * Persistable, serializable record of a guest account: an id key, account and nick names, a
 * menu-edit flag, and two lists of app entries, all and allowed. The table annotations map it for
 * the entity manager that GuestInfoQueryProvider uses. equals and hashCode both cover the same six
 * fields, so value-equal records match and hash alike.
 */
package com.evrarel.sharephone.model;

import com.evrarel.sharephone.entity.BaseEntity;
import com.tcl.framework.db.annotation.Column;
import com.tcl.framework.db.annotation.Id;
import com.tcl.framework.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

@Table(version = 3)
public class GuestInfoModel extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1746378490588970511L;
    @Id
    public String id;
    @Column
    public String accountName;
    @Column
    public String nickName;
    @Column
    public boolean isMenuEdit;
    @Column
    public ArrayList<AppInfoModel> allItems;
    @Column
    public ArrayList<AppInfoModel> allowedItems;

    @Override
    public int hashCode() {
        // Mixes the fields in with multiplier 31, in the same order that equals checks them, and
        // every reference field must be non-null here. E.g. with only id hashing to 2, isMenuEdit
        // true and the other hashes 0, the running result is 2, 62, 1922, 59583, 1847073,
        // 57259263.
        int result = id.hashCode();
        result = 31 * result + accountName.hashCode();
        result = 31 * result + nickName.hashCode();
        result = 31 * result + (isMenuEdit ? 1 : 0);
        result = 31 * result + allItems.hashCode();
        result = 31 * result + allowedItems.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        // The cheap boolean check comes first; the string and list fields are then compared with
        // their own equals, and the lists are compared element by element.
        if(isMenuEdit != ((GuestInfoModel)obj).isMenuEdit)
            return false;
        if (!id.equals(((GuestInfoModel)obj).id) ||
                !accountName.equals(((GuestInfoModel)obj).accountName) ||
                !nickName.equals(((GuestInfoModel)obj).nickName) ||
                !allItems.equals(((GuestInfoModel)obj).allItems) ||
                !allowedItems.equals(((GuestInfoModel)obj).allowedItems))
            return false;
        return true;
    }

    public void setAllItems(ArrayList<AppInfoModel> allItems) {
        this.allItems = allItems;
    }

    public void setAllowedItems(ArrayList<AppInfoModel> allowedItems) {
        this.allowedItems = allowedItems;
    }

    public ArrayList<AppInfoModel> getAllowedItems() {
        return allowedItems;
    }

    public ArrayList<AppInfoModel> getAllItems() {
        return allItems;
    }
}
