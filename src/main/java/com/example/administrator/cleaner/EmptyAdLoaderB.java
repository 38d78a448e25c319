/*
 * Declares a package-private subclass of AdTaskBase that adds no members.
 */
package com.example.administrator.cleaner;

class EmptyAdLoaderB extends AdTaskBase {

}
