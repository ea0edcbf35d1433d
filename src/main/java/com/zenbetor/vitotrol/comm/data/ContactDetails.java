/*
 * Holds a contact's name, email and salutation code behind the ValueEntry getters; executeForId
 * writes nothing to the database and returns 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.account.Salutation;
import com.zenbetor.vitotrol.controller.data.ValueEntry;

public class ContactDetails extends ResponseBase implements ValueEntry {
	public String firstName;
	public String lastName;
	public String email;
	public String salutationCode;

	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}

	@Override
	public Salutation getSalutation() {
		// A null code gives no salutation, "0" gives female, and every other code, e.g. "1", gives
		// male.
		return salutationCode == null ? Salutation.SALUTATION_NONE : salutationCode.equals("0") ? Salutation.SALUTATION_FEMALE : Salutation.SALUTATION_MALE; 
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public String getEmail() {
		return email;
	}

}
