package lib.app.core.net.model

import com.calvera.lib_network.bean.YfkResponse

/** The service's {code, msg, data} answer, as the older screens name it. */
typealias ResponseWrapper<T> = YfkResponse<T>
