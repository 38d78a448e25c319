/*
 * Declares a package-private subclass of BaseModel that adds no members.
 */
package com.example.administrator.cleaner;

class EmptyAdLoaderC extends BaseModel {

}
