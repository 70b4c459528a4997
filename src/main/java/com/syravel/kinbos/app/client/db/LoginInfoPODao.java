/*
 * Maps LoginInfoPO objects to and from rows of the LOGIN_INFO_PO table through greenDAO.
 * Properties fixes each field's ordinal and column name. Both bindValues overloads write the nine
 * fields into statement parameters 1 to 9 in that order. readEntity reads the same columns from a
 * cursor, starting at a given offset, and builds the object with its nine-argument constructor. No
 * property is marked as primary key.
 */
package com.syravel.kinbos.app.client.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syravel.kinbos.app.client.bean.LoginInfoPO;

import database.DaoSession;

import greendao.AbstractDao;
import greendao.Property;

import greendaointernal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

public class LoginInfoPODao extends AbstractDao {
    public static final String TABLENAME = "LOGIN_INFO_PO";

    /**
     * The first argument is the ordinal, which must equal the bind index minus one in bindValues
     * and the column offset in readEntity. The fourth argument is the primary-key flag, and the
     * last is the SQL column name.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "Key", false, "KEY");
        public final static Property Keystring = new Property(1, String.class, "Keystring", false, "KEYSTRING");
        public final static Property Token = new Property(2, String.class, "Token", false, "TOKEN");
        public final static Property UserCiphertext = new Property(3, String.class, "UserCiphertext", false, "USER_CIPHERTEXT");
        public final static Property EccKey = new Property(4, String.class, "EccKey", false, "ECC_KEY");
        public final static Property EID = new Property(5, String.class, "EID", false, "EID");
        public final static Property Mobilephone = new Property(6, String.class, "Mobilephone", false, "MOBILEPHONE");
        public final static Property WXOpenID = new Property(7, String.class, "WXOpenID", false, "WXOPEN_ID");
        public final static Property Nickname = new Property(8, String.class, "Nickname", false, "NICKNAME");
    }

    public LoginInfoPODao(DaoConfig configuration, DaoSession daoSession) {
        super(configuration, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
        LoginInfoPO loginInfoPO = (LoginInfoPO) obj;
        // A null field is simply not bound, so clearing is what turns it into SQL NULL; without
        // it, a reused statement would keep the previous object's value in that slot.
        sQLiteStatement.clearBindings();
        String key = loginInfoPO.getKey();
        if (key != null) {
            // Bind indexes are 1-based, so ordinal 0 (Key) binds to parameter 1.
            sQLiteStatement.bindString(1, key);
        }
        String keystring = loginInfoPO.getKeystring();
        if (keystring != null) {
            sQLiteStatement.bindString(2, keystring);
        }
        String token = loginInfoPO.getToken();
        if (token != null) {
            sQLiteStatement.bindString(3, token);
        }
        String userCiphertext = loginInfoPO.getUserCiphertext();
        if (userCiphertext != null) {
            sQLiteStatement.bindString(4, userCiphertext);
        }
        String eccKey = loginInfoPO.getEccKey();
        if (eccKey != null) {
            sQLiteStatement.bindString(5, eccKey);
        }
        String eid = loginInfoPO.getEID();
        if (eid != null) {
            sQLiteStatement.bindString(6, eid);
        }
        String mobilephone = loginInfoPO.getMobilephone();
        if (mobilephone != null) {
            sQLiteStatement.bindString(7, mobilephone);
        }
        String wXOpenID = loginInfoPO.getWXOpenID();
        if (wXOpenID != null) {
            sQLiteStatement.bindString(8, wXOpenID);
        }
        String nickname = loginInfoPO.getNickname();
        if (nickname != null) {
            sQLiteStatement.bindString(9, nickname);
        }
    }

    @Override
    public void bindValues(DatabaseStatement databaseStatement, Object obj) {
        LoginInfoPO loginInfoPO = (LoginInfoPO) obj;
        databaseStatement.clearBindings();
        String key = loginInfoPO.getKey();
        if (key != null) {
            databaseStatement.bindString(1, key);
        }
        String keystring = loginInfoPO.getKeystring();
        if (keystring != null) {
            databaseStatement.bindString(2, keystring);
        }
        String token = loginInfoPO.getToken();
        if (token != null) {
            databaseStatement.bindString(3, token);
        }
        String userCiphertext = loginInfoPO.getUserCiphertext();
        if (userCiphertext != null) {
            databaseStatement.bindString(4, userCiphertext);
        }
        String eccKey = loginInfoPO.getEccKey();
        if (eccKey != null) {
            databaseStatement.bindString(5, eccKey);
        }
        String eid = loginInfoPO.getEID();
        if (eid != null) {
            databaseStatement.bindString(6, eid);
        }
        String mobilephone = loginInfoPO.getMobilephone();
        if (mobilephone != null) {
            databaseStatement.bindString(7, mobilephone);
        }
        String wXOpenID = loginInfoPO.getWXOpenID();
        if (wXOpenID != null) {
            databaseStatement.bindString(8, wXOpenID);
        }
        String nickname = loginInfoPO.getNickname();
        if (nickname != null) {
            databaseStatement.bindString(9, nickname);
        }
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        // Each column is offset i plus the property's ordinal; with i = 0, column 7 holds WXOpenID
        // and column 8 holds Nickname. The offsets are computed out of order, but each one still
        // matches its ordinal.
        int i2 = i + 7;
        int i3 = i + 0;
        int i4 = i + 1;
        int i5 = i + 2;
        int i6 = i + 3;
        int i7 = i + 4;
        int i8 = i + 5;
        int i9 = i + 6;
        // A SQL NULL becomes a Java null instead of being read with getString.
        String string = cursor.isNull(i3) ? null : cursor.getString(i3);
        String string2 = cursor.isNull(i4) ? null : cursor.getString(i4);
        String string3 = cursor.isNull(i5) ? null : cursor.getString(i5);
        String string4 = cursor.isNull(i6) ? null : cursor.getString(i6);
        String string5 = cursor.isNull(i7) ? null : cursor.getString(i7);
        String string6 = cursor.isNull(i8) ? null : cursor.getString(i8);
        String string7 = cursor.isNull(i9) ? null : cursor.getString(i9);
        String string8 = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i10 = i + 8;
        // Argument order matches the ordinals, so column i + 8 becomes Nickname.
        return new LoginInfoPO(string, string2, string3, string4, string5, string6, string7, string8, cursor.isNull(i10) ? null : cursor.getString(i10));
    }
}
