// Stand-in for the maker's own ad library, which is not served here: one loaded interstitial.
package com.example.heliinteradlib;

public class InterItems {
}
