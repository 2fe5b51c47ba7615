// Stand-in for basemvplib (com.monke.basemvplib.IView): the marker interface every MVP view contract extends; its users call no member of it.
package com.monke.basemvplib;

public interface IView {
}
