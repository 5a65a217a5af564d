package com.necer.enumeration;

/**
 * Stands in for NCalendar's SelectedModel: how days are selected.
 */
public enum SelectedModel {
    SINGLE_SELECTED
}
