/*
 * Abstract checked exception, so every instance the AccountService methods throw is of a subclass.
 */
package com.zenbetor.vitotrol.controller;

public abstract class ControllerException extends Exception {
}
