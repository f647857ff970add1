/*
 * Reply holding a URL, valid only when isOk holds and url is neither null nor blank.
 */
package com.brivimex.atelier.data.api.model

class AwsOverview : BaseOverview() {

    var url: String? = null

    override fun isValid(): Boolean = isOk() && !url.isNullOrBlank()

}
