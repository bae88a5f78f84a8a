/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project from its callers.
 * Makes one Holder per banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    T createHolder();
}
