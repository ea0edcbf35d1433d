/*
 * Three Vitoconnect registration variants plus a new-system registration.
 */
package com.zenbetor.vitotrol.activity.login;

/**
 * Possibile tipologie di registrazione.
 */
public enum RegistrationFlow {
    VITOCONNECT_FIRST,

    VITOCONNECT_SECOND,

    VITOCONNECT_THIRD,

    NEW_SYSTEM_REGISTRATION
}
