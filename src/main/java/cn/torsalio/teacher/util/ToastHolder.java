/*
 * An empty package-private class with no fields or methods.
 */
package cn.torsalio.teacher.util;

class ToastHolder {
}
