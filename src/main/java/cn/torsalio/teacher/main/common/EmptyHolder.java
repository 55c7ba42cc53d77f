/*
 * Declares an empty package-private class that has no members of its own.
 */
package cn.torsalio.teacher.main.common;

class EmptyHolder {
}
