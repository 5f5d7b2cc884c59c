package com.obraren.sceneadsdk.keeplive.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * 账号同步保活：在系统里加一个本应用类型（包名）的账号。
 * 系统没有登记这个账号类型的认证器时，addAccount 会抛出 SecurityException，由调用方处理。
 */
public class AccountSyncHelper {

    private static String sAccountType;

    /**
     * 记下账号类型：应用的包名
     */
    public static void init(Context context) {
        sAccountType = context.getPackageName();
    }

    /**
     * 加一个名为 name 的账号，已有时不再加
     */
    public static void addAccount(String name, Context context) {
        if (sAccountType == null) {
            init(context);
        }
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(name, sAccountType);
        for (Account existing : accountManager.getAccountsByType(sAccountType)) {
            if (existing.equals(account)) {
                return;
            }
        }
        accountManager.addAccountExplicitly(account, null, null);
    }
}
