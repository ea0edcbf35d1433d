package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.Environment;

public class Credentials {

	String username;

	String password;

	public Credentials(String username, String password) {
		this.username = username;
		this.password = password;
	}

	/**
	 * Returns null when either value is null or empty. Otherwise the stored username has
	 * Environment.stripPrefix applied.
	 */
	public static Credentials createIfValid(String username, String password) {

		if (username == null || password == null
				|| username.equals("") || password.equals("")) {

			return null;
		}

		username = Environment.stripPrefix(username);
		return new Credentials(username, password);
	}
}
