/*
 * Declares an empty final class with no members or behaviour.
 */
package com.zenbetor.vitotrol;

public final class Placeholder
{
}
