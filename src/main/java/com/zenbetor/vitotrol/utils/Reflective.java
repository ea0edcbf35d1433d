package com.zenbetor.vitotrol.utils;

/**
 * Marker for types that are read or built by reflection (SOAP parser methods found by name,
 * Gson-bound DTO fields); it adds no members.
 */
public interface Reflective {
}
