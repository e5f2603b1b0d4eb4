/*
 * Declares a protocol mapper held in a client's PROTOCOL_MAPPERS set: a name, a protocol mapper
 * string and a String-to-String config map, each with a getter and setter.
 */
package org.keycloak.models.map.client;

import java.util.Map;

import org.keycloak.models.map.common.AbstractEntity;
import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UpdatableEntity;

@DeepCloner.Root
public interface MapProtocolMapperEntity extends UpdatableEntity, AbstractEntity {

    public String getName();
    public void setName(String name);

    public String getProtocolMapper();
    public void setProtocolMapper(String protocolMapper);

    public Map<String, String> getConfig();
    public void setConfig(Map<String, String> config);
}
