/*
 * A plain carrier with public, mutable fields and no behaviour. The builder fills all three fields
 * and the reader takes them as they are.
 */
package com.evrarel.sharephone.adapter;

import com.evrarel.sharephone.model.GuestInfoModel;

import java.util.ArrayList;

/**
 * Payload of message 4369: the updated guest list, the deleted guest and the index it had.
 */
public class HomeMessageItem {
    public GuestInfoModel delModel;
    public int delPosition;
    public ArrayList<GuestInfoModel> guestList;

}
