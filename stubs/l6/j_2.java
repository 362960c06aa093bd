// Stand-in for the boom menu's button-click callback: a tap on a menu button calls b().
package l6;

public interface j_2 {
    void b();
}
