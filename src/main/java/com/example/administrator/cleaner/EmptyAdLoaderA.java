/*
 * Declares a package-private subclass of AdapterBase that adds no members.
 */
package com.example.administrator.cleaner;

class EmptyAdLoaderA extends AdapterBase {

}
