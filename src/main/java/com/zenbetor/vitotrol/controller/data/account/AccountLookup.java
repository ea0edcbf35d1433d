/*
 * Wraps one UserAccount.loadBy call as a DatabaseOperation so a DataRepository transaction can run
 * it. The account object is filled in place, and the Boolean found flag is returned as the
 * operation's result.
 */
package com.zenbetor.vitotrol.controller.data.account;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DatabaseOperation;

final class AccountLookup implements DatabaseOperation {

    private final UserAccount account;
    private final String column;
    private final String value;

    private AccountLookup(UserAccount account, String column, String value) {
        this.account = account;
        this.column = column;
        this.value = value;
    }

    public static DatabaseOperation create(UserAccount account, String column, String value) {
        return new AccountLookup(account, column, value);
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return account.loadBy(column, value, database);
    }

}
