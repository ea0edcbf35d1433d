/*
 * Builds a UserAccount from a UserData response, copying each field across under the account's own
 * names.
 */
package com.zenbetor.vitotrol.comm.rest.mapping;

import android.content.Context;

import com.zenbetor.vitotrol.comm.rest.dto.UserData;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.account.Salutation;

public class UserProfileMapper implements EntityMapper<UserData, UserAccount> {
    private Context context;

    public UserProfileMapper(Context context) {
        this.context = context;
    }

    /**
     * Renames fields as it copies: first name becomes name, last name becomes surname, and locale
     * becomes language. The id is turned into text with String.valueOf, and the salutation title
     * is converted by Salutation.fromTitle. A null userData throws on the first getter.
     */
    @Override
    public UserAccount map(UserData userData) {
        UserAccount userAccount = new UserAccount();

        userAccount.setUserId(String.valueOf(userData.getId()));
        userAccount.setSalutation(Salutation.fromTitle(userData.getSalutation()));
        userAccount.setName(userData.getFirstname());
        userAccount.setSurname(userData.getLastname());
        userAccount.setLanguage(userData.getLocale());
        userAccount.setEmail(userData.getEmail());
        userAccount.setPhoneNumber(userData.getPhone());
        userAccount.setMobileNumber(userData.getMobile());
        userAccount.setFaxNumber(userData.getFax());
        userAccount.setCountry(userData.getCountry());
        return userAccount;
    }
}
