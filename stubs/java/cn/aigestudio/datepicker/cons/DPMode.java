// Stand-in for the date-picker library's mode enum; only single-day picking is used.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
