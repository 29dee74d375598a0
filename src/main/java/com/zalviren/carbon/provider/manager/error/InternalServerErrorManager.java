/*
 * Classifies a throwable as a server failure by checking whether it is a ServerException; a null
 * throwable gives false.
 */
package com.zalviren.carbon.provider.manager.error;

import com.drarerex.frame.provider.utils.exception.ServerException;

public class InternalServerErrorManager {

  public static boolean isServerException(Throwable throwable) {
    return throwable instanceof ServerException;
  }
}
