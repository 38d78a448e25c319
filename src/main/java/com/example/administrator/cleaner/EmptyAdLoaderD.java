/*
 * Declares a package-private subclass of EmptyAdLoaderC that adds no members.
 */
package com.example.administrator.cleaner;

class EmptyAdLoaderD extends EmptyAdLoaderC {

}
